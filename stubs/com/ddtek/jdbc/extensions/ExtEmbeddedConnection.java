package com.ddtek.jdbc.extensions;

/**
 * Stand-in for the driver vendor's extension interface of an embedded connection. No registry
 * serves the real one. Nothing in this project implements it, so no connection is ever unlocked
 * here: JDBCConnectionMgr.setOemId only calls unlock() on a connection that implements it.
 */
public interface ExtEmbeddedConnection {

    boolean unlock(String password);
}
