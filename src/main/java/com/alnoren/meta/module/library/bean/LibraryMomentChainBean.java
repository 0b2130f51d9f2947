/*
 * Holds a moment's contract address and token id as plain strings with getters and setters and no
 * validation; both are null until set.
 */
package com.alnoren.meta.module.library.bean;

/**
 * Chain record of a moment: contract address and token id.
 */
public class LibraryMomentChainBean {

    private String contractAddress;
    private String tokenId;

    public String getContractAddress() {
        return contractAddress;
    }

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
}
