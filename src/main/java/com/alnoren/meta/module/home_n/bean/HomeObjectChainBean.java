/*
 * Serializable holder for an item's on-chain details: contract address, token type, token number
 * range, protocol and source chain. Every value, including both ends of the token range, is stored
 * as a String and passed through unchanged by plain getters and setters.
 */
package com.alnoren.meta.module.home_n.bean;

import java.io.Serializable;

/**
 * 上链信息
 */

public class HomeObjectChainBean implements Serializable {

    //  合约地址
    private String contractAddress;
    //  合约Token类型
    private String contractTokenType;
    //  合约Token编号段起始编号
    private String contractTokenStart;
    //  合约Token编号段结束编号
    private String contractTokenEnd;
    //  合约Token协议
    private String contractProtocol;
    //  上链来源
    private String contractChain;

    public String getContractAddress() {
        return contractAddress;
    }

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }

    public String getContractTokenType() {
        return contractTokenType;
    }

    public void setContractTokenType(String contractTokenType) {
        this.contractTokenType = contractTokenType;
    }

    /**
     * The range start and end are Strings, so a caller comparing or counting tokens has to parse
     * them first.
     */
    public String getContractTokenStart() {
        return contractTokenStart;
    }

    public void setContractTokenStart(String contractTokenStart) {
        this.contractTokenStart = contractTokenStart;
    }

    public String getContractTokenEnd() {
        return contractTokenEnd;
    }

    public void setContractTokenEnd(String contractTokenEnd) {
        this.contractTokenEnd = contractTokenEnd;
    }

    public String getContractProtocol() {
        return contractProtocol;
    }

    public void setContractProtocol(String contractProtocol) {
        this.contractProtocol = contractProtocol;
    }

    public String getContractChain() {
        return contractChain;
    }

    public void setContractChain(String contractChain) {
        this.contractChain = contractChain;
    }
}
