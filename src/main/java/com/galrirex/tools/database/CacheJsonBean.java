/*
 * Holds one cached JSON entry in memory: an id, the JSON text and a java.sql.Date update stamp.
 * Each field has a plain getter and setter that does no checks or conversion.
 */
package com.galrirex.tools.database;

import java.sql.Date;

public class CacheJsonBean {

    private String cacheId;
    private String jsonContent;
    private Date updateDate;

    public String getCacheId() {
        return cacheId;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }
}
