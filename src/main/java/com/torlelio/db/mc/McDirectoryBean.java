/*
 * Describes one microservice folder entry: its id, its parent's id in pid, a file name and a
 * numeric file type. Linking each pid to an id gives the folder tree; all fields are boxed and may
 * be null.
 */
package com.torlelio.db.mc;

/**
 * MC的文件夹
 */
public class McDirectoryBean {
    private Integer id;
    private Integer pid;
    private String filename;
    private Integer fileType;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

}
