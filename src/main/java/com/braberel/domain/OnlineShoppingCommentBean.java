package com.braberel.domain;

import java.io.Serializable;

public class OnlineShoppingCommentBean implements Serializable {

}
