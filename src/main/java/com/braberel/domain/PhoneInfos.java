/*
 * Declares no fields or methods; an instance carries only its type and can be serialized.
 */
package com.braberel.domain;

import java.io.Serializable;

public class PhoneInfos implements Serializable {

}
