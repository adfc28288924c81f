package com.rentario.lib_common.ui;

/**
 * A file picked for upload: its address on the server once uploaded (url), its local path, and its
 * kind (for example "img"). An empty bean stands for the "add" slot of a picker grid.
 */
public class FileSelectBean {
    private String url = "";
    private String path = "";
    private String type = "";

    public FileSelectBean() {
    }

    public FileSelectBean(String url, String path, String type) {
        this.url = url;
        this.path = path;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
