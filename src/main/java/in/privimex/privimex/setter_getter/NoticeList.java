/*
 * Holds one notice's text and date as strings. Unlike the other holders in this package, both
 * values can be replaced after construction.
 */
package in.privimex.privimex.setter_getter;

public class NoticeList {

    private String str_notice, str_notice_date;

    public NoticeList(String str_notice, String str_notice_date) {
        this.str_notice = str_notice;
        this.str_notice_date = str_notice_date;
    }

    /**
     * Both setters overwrite the value without checks, so a null is stored as given.
     */
    public void setStr_notice(String str_notice) {
        this.str_notice = str_notice;
    }

    public void setStr_notice_date(String str_notice_date) {
        this.str_notice_date = str_notice_date;
    }

    public String getStr_notice() {
        return str_notice;
    }

    public String getStr_notice_date() {
        return str_notice_date;
    }
}
