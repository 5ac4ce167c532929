/*
 * One investment institution from getInstitution; the adapter shows its name and hands the whole
 * bean to the listener when either button is tapped.
 */
package com.belvabex.allapp.bean;

/**
 * 项目融资可选的投资机构
 */
public class GetInstitutionBean {
    private int id;
    private String institutionName;
    private String institutionIntroduce;
    private String email;

    public int getId() {
        return id;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public String getInstitutionIntroduce() {
        return institutionIntroduce;
    }

    public String getEmail() {
        return email;
    }
}
