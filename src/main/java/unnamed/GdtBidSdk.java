/*
 * Holds only the constant tag that its bidding requests are marked with.
 */
package unnamed;

/** The Tencent (GDT) server bidding client: its requests carry its tag, so they can be told apart or cancelled. */
public final class GdtBidSdk {
    public final String requestTag = "gdt_s2s_bidding";
}
