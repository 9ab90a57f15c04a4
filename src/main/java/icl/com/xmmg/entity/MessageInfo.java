/*
 * Read-only holder for one message: id, title, full and short content, a creation date kept as an
 * unparsed string, and a read flag that defaults to false when unset.
 */
package icl.com.xmmg.entity;

public class MessageInfo {
    private String content;
    private String createDate;
    private Long id;
    private String thumbnailContent;
    private String title;
    private boolean read;

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Long getId() {
        return id;
    }

    public String getThumbnailContent() {
        return thumbnailContent;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRead() {
        return read;
    }
}
