/*
 * Serializable record of seven public string fields with no methods; callers read and write the
 * fields directly.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class EnterpriseMentorList implements Serializable {
    public String company;
    public String connection;
    public String id;
    public String introduce;
    public String name;
    public String photo;
    public String position;
}
