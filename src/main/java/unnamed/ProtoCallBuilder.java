/*
 * A Builder collects the tag, the expected answer type, the body, the URL, the method and the
 * listeners. build wraps it in a Volley request that sends the serialized body as
 * application/x-protobuf and parses the answer bytes with the default instance's parser. send adds
 * the request to the queue from VolleyQueueProvider. A parse failure becomes a ParseError and
 * reaches the error listener.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

/** A Volley request whose body and answer are protobuf messages. */
public class ProtoCallBuilder extends Request<MessageLite> {
    private final Builder builder;

    private ProtoCallBuilder(Builder builder) {
        super(builder.method, builder.url, builder.errorListener);
        this.builder = builder;
        // The tag lets the queue cancel every request that shares it.
        setTag(builder.tag);
    }

    /** A request tagged {@code tag} whose answer is read as the type of {@code defaultInstance}. */
    public static Builder newBuilder(Object tag, MessageLite defaultInstance) {
        return new Builder(tag, defaultInstance);
    }

    public void send() {
        VolleyQueueProvider.getQueue(AppEnvironment.getContext()).add(this);
    }

    @Override
    public String getBodyContentType() {
        return "application/x-protobuf";
    }

    @Override
    public byte[] getBody() {
        // Read only when Volley sends, so setBody must have been called; a null body throws
        // NullPointerException.
        return builder.body.toByteArray();
    }

    @Override
    protected Response<MessageLite> parseNetworkResponse(NetworkResponse response) {
        try {
            // Runs on Volley's network thread, and keeps the HTTP cache headers for the response's
            // cache entry.
            return Response.success(builder.defaultInstance.getParserForType().parseFrom(response.data),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (InvalidProtocolBufferException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(MessageLite response) {
        // Called with no null check, so successListener must be set before any request that can
        // succeed.
        builder.successListener.onResponse(response);
    }

    public static class Builder {
        private final Object tag;
        private final MessageLite defaultInstance;
        private MessageLite body;
        /**
         * The public fields must be set directly before build, since only body has a setter. url,
         * method and errorListener are read in the request constructor, and successListener is
         * read when the response is delivered.
         */
        public String url;
        public int method;
        public Response.Listener<MessageLite> successListener;
        public Response.ErrorListener errorListener;

        Builder(Object tag, MessageLite defaultInstance) {
            this.tag = tag;
            this.defaultInstance = defaultInstance;
        }

        public Builder setBody(MessageLite body) {
            this.body = body;
            return this;
        }

        public ProtoCallBuilder build() {
            return new ProtoCallBuilder(this);
        }
    }
}
