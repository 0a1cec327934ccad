package com.rentetor.bridge.bean;

/**
 * The role data Unity submits; the channel reads nothing from it.
 */
public class RoleInfoBean {
}
