/*
 * Collects one award while a challenge is being built. Which fields matter depends on type: a
 * moment uses collectId, diamonds use quantity, and goods use name, pictures and content.
 */
package com.alnoren.meta.module.home.challenge.bean;

import java.util.List;

/**
 * One award of a challenge being created: its type (moment, diamonds, goods, ...), name, quantity, pictures and text.
 */
public class ChallengeCreateAwardBean {

    /**
     * content, imageUrlList and collectId have setters only, so they are filled in to be sent and
     * are never read back through this class.
     */
    private String content;
    private String type;
    private List<String> imageUrlList;
    private String name;
    /**
     * Quantity is a string, so any arithmetic or validation has to parse it first.
     */
    private String quantity;
    private String collectId;

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }
}
