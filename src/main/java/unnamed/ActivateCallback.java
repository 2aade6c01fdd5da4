package unnamed;

/** The answer to a one-time activation report: handled as ReportCallback does. */
public class ActivateCallback extends ReportCallback {
}
