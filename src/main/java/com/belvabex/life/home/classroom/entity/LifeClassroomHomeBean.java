package com.belvabex.life.home.classroom.entity;

/**
 * 社区课堂首页的数据。
 */
public class LifeClassroomHomeBean {
}
