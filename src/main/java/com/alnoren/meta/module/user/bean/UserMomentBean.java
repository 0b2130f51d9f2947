/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.alnoren.meta.module.user.bean;

public class UserMomentBean {
}
