/*
 * Declares a class with no fields, methods or constructors of its own.
 */
package com.alnoren.meta.module.market.bean;

public class MarketChallengeBean {
}
