package com.alnoren.meta.socket.beans;

/**
 * One websocket frame: {"status":"1","ch":"<notice>","data":{"id":..,"updateFlag":..}}. status "0" frames are dropped.
 */
public class JWebSocketBean {

    private String status;
    private String ch;
    private Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCh() {
        return ch;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The notice's payload: the record it is about and its update flag.
     */
    public static class Data {
        private String id;
        private String updateFlag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUpdateFlag() {
            return updateFlag;
        }

        public void setUpdateFlag(String updateFlag) {
            this.updateFlag = updateFlag;
        }
    }
}
