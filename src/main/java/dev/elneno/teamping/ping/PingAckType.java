package dev.elneno.teamping.ping;

/**
 * The quick answers a teammate can give to a ping. QuickMessageLayoutScreen lays its slots out in
 * this declaration order.
 */
public enum PingAckType {
    /**
     * translationKey builds on the id, so ON_MY_WAY gives teamping.ack.on_my_way; shortLabel is
     * fixed text.
     */
    UNDERSTOOD("understood", "OK"),
    ON_MY_WAY("on_my_way", "Coming"),
    NEGATIVE("negative", "No"),
    CHECKING("checking", "Checking");

    private final String id;
    private final String shortLabel;

    PingAckType(String id, String shortLabel) {
        this.id = id;
        this.shortLabel = shortLabel;
    }

    public String id() {
        return this.id;
    }

    public String translationKey() {
        return "teamping.ack." + this.id;
    }

    public String shortLabel() {
        return this.shortLabel;
    }
}
