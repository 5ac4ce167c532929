/*
 * Serializable marker type with no fields or methods of its own.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class AnnexBean implements Serializable {

}
