/*
 * Runs each keyed statement with executeUpdateDelete and checks the affected row count against the
 * expected one. On API 16 and later it logs the statement with both counts when they differ; for
 * example, a delete of a key that is already gone logs the statement followed by -0<>1.
 */
package com.normezo.sdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;

import java.lang.ref.WeakReference;

final class UpdateCountingStatement extends DatabaseManager {

  protected UpdateCountingStatement(WeakReference<Context> ref) {

    super(ref);

  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  @Override protected void executeStatementWithArg(SQLiteStatement stmt, int affectedCount) {

    int affectedRows = stmt.executeUpdateDelete();

    if ((affectedRows != affectedCount) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)) {
      Logger2.logMessage(stmt.toString() + "-" + affectedRows + "<>" + affectedCount);
    }

  }

}
