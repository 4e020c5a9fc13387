/*
 * Describes one tile of the evaluation media grid. A tile starts with its type, and a media tile
 * also gets its local path and timestamp. url stays null until setUrl is called.
 */
package com.pf.palmplanet.model.dnation;

/**
 * One tile of the evaluation media grid: a picture or a video being uploaded, or the add button.
 */
public class EvaluateDntionImgBean {

    private Type type;
    private String filePath;
    /**
     * The name the local file was made with; kept with the tile.
     */
    private String timestamp;
    /**
     * Set once the server has stored the file.
     */
    private String url;

    /**
     * The one-argument constructor leaves filePath, timestamp and url null. It is used for a tile
     * with no file, such as TYPE_CAMERA.
     */
    public EvaluateDntionImgBean(Type type) {
        this.type = type;
    }

    public EvaluateDntionImgBean(Type type, String filePath, String timestamp) {
        this.type = type;
        this.filePath = filePath;
        this.timestamp = timestamp;
    }

    public Type getType() {
        return type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * type has no setter, so a tile never changes between picture, video and add button.
     */
    public enum Type {
        TYPE_CAMERA, TYPE_PIC, TYPE_VIDEO
    }
}
