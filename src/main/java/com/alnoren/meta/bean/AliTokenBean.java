/*
 * Holds the storage access data returned by the server: where files are read from, plus a
 * temporary key set and target for uploads. It is a plain holder with no logic, and each field
 * stays null until it is set.
 */
package com.alnoren.meta.bean;

/**
 * Storage (OSS) access from common/public/get_ali_token: the address files are read from and the temporary keys for uploading.
 */
public class AliTokenBean {

    /**
     * The address that files are read from, as opposed to the upload target given by endpoint and
     * bucket.
     */
    private String filePath;
    /**
     * accessKeyId, accessKeySecret and securityToken are used together as one temporary
     * credential, so all three need to come from the same response.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * endpoint and bucket together name where uploads go.
     */
    private String endpoint;
    private String bucket;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }
}
