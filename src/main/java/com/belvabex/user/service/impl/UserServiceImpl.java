/*
 * Declares an empty class with no fields or methods in the service implementation package.
 */
package com.belvabex.user.service.impl;

public class UserServiceImpl {
}
