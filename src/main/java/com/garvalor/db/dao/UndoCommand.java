/*
 * Action that reverts a change; TxnDao's status-change methods return one.
 */
package com.garvalor.db.dao;

public interface UndoCommand {
  void execute();
}
