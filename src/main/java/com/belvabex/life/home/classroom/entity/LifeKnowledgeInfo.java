package com.belvabex.life.home.classroom.entity;

/**
 * 社区课堂的一项主题活动。
 */
public class LifeKnowledgeInfo {
}
