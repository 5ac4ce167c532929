package com.braberel.domain;

import java.io.Serializable;

public class OrderInfo implements Serializable {

}
