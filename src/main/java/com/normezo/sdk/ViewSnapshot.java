/*
 * Captures a view's class name, resource name, on-screen position, size and index under a screen
 * name, and stores or reloads these snapshots in SQLite. The View constructor reads everything
 * from a live view and a location supplied by the caller. saveViews inserts snapshots row by row,
 * deleteViews removes a screen's rows, and loadViews rebuilds snapshots through the no-argument
 * constructor and setters. Errors are logged; the loader returns null on failure and an empty
 * array when nothing is stored.
 */
package com.normezo.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.view.View;

final class ViewSnapshot
{
    private int    index;
    /**
     * Filled only when loading, from result column 0; saveViews does not write it.
     */
    private long   time;
    private String screenName;
    private String className;
    private String resourceName;
    private int    locationX;
    private int    locationY;
    private int    width;
    private int    height;

    ViewSnapshot()
    {
    }

    /**
     * location must hold at least two ints, with x at index 0 and y at index 1, like the array
     * View.getLocationOnScreen fills; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    ViewSnapshot(final View view, final int[] location, final String screenName, final int index)
    {
        this.locationX = location[0];
        this.locationY = location[1];
        this.width = view.getWidth();
        this.height = view.getHeight();
        this.className = view.getClass().getName();
        this.screenName = screenName;
        this.index = index;

        // A view without an id keeps a null resource name.
        int resourceId = view.getId();
        if (resourceId != View.NO_ID)
        {
            try
            {
                StringBuilder builder = new StringBuilder();
                // The name joins the resource type and entry name, so an id resource named submit
                // gives "id/submit". A lookup that throws, as Resources does for ids it cannot
                // find, also leaves null.
                builder.append(view.getContext().getResources().getResourceTypeName(resourceId));
                builder.append("/");
                builder.append(view.getContext().getResources().getResourceEntryName(resourceId));
                resourceName = builder.toString();
            }
            catch (Throwable ex)
            {
                // its an unknown resource name
                resourceName = null;
            }
        }
    }

    int getIndex()
    {
        return index;
    }

    void setIndex(int index)
    {
        this.index = index;
    }

    String getClassName()
    {
        return this.className;
    }

    void setClassName(String className)
    {
        this.className = className;
    }

    String getResourceName()
    {
        return this.resourceName;
    }

    void setResourceName(String resourceName)
    {
        this.resourceName = resourceName;
    }

    int getLocationX()
    {
        return locationX;
    }

    void setLocationX(int locationX)
    {
        this.locationX = locationX;
    }

    int getLocationY()
    {
        return locationY;
    }

    void setLocationY(int locationY)
    {
        this.locationY = locationY;
    }

    int getWidth()
    {
        return this.width;
    }

    void setWidth(int width)
    {
        this.width = width;
    }

    int getHeight()
    {
        return height;
    }

    void setHeight(int height)
    {
        this.height = height;
    }

    /**
     * Inserts the given snapshot instances into the database
     * @param snapshots Snapshots to insert; nothing is done for null or empty input
     */
    static void saveViews(ViewSnapshot[] snapshots)
    {
        SQLiteStatement statement = null;
        try
        {
            if (snapshots == null || snapshots.length == 0)
                return;

            // One statement is compiled for the whole batch and re-bound for each snapshot. No
            // transaction wraps the loop, so a failing insert keeps the earlier rows and skips the
            // rest.
            statement = DatabaseManager.getInstance().getDatabase()
                    .compileStatement(SqlQueries.INSERT_TR4);

            for (ViewSnapshot snapshot : snapshots)
            {
                statement.bindString(1, snapshot.getClassName());
                // A null resource name is bound as SQL NULL because bindString rejects null. Class
                // name and screen name have no such guard, so a null in either ends the batch in
                // the catch.
                if (snapshot.getResourceName() == null)
                    statement.bindNull(2);
                else
                    statement.bindString(2, snapshot.getResourceName());
                statement.bindLong(3, snapshot.getLocationX());
                statement.bindLong(4, snapshot.getLocationY());
                statement.bindLong(5, snapshot.getWidth());
                statement.bindLong(6, snapshot.getHeight());
                statement.bindLong(7, snapshot.getIndex());
                statement.bindString(8, snapshot.getScreenName());

                DatabaseManager.getInstance().executeInsertStatement(statement);

                statement.clearBindings();
            }
        }
        catch (Throwable ex)
        {
            Logger2.logError(ex);
        }
        finally
        {
            DatabaseManager.getInstance().closeStatement(statement);
        }
    }

    /**
     * Deletes by screen name and returns true unless compiling or executing throws.
     */
    static boolean deleteViews(String screenName)
    {
        boolean result = true;
        SQLiteStatement statement = null;
        try
        {
            statement = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.DELETE_TR4);
            statement.bindString(1, screenName);
            statement.execute();
        }
        catch (Throwable ex)
        {
            Logger2.logError(ex);
            result = false;
        }
        finally
        {
            DatabaseManager.getInstance().closeStatement(statement);
        }
        return result;
    }

    /**
     * Loads the snapshots stored for the given screen, or null on failure
     */
    static ViewSnapshot[] loadViews(final String screenName)
    {
        Cursor cursor = null;
        ViewSnapshot[] result = null;
        try
        {
            // Selects every column of table TR4 where column bb equals the screen name, with no
            // ORDER BY, so rows come back in whatever order SQLite yields them.
            cursor = DatabaseManager
                    .getInstance()
                    .getDatabase()
                    .query("TR4", null,
                            "bb=?", new String[]
                            { screenName }, null, null, null, null);

            if (cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                result = new ViewSnapshot[cursor.getCount()];
                int index = 0;
                while (!cursor.isAfterLast())
                {
                    ViewSnapshot snapshot = new ViewSnapshot();
                    snapshot.setScreenName(screenName);
                    // Column 1 is skipped; the screen name comes from the argument rather than
                    // from the row.
                    snapshot.setTime(DatabaseManager.getLong(cursor, 0));
                    snapshot.setClassName(DatabaseManager.getString(cursor, 2));
                    snapshot.setResourceName(DatabaseManager.getString(cursor, 3));
                    snapshot.setLocationX(DatabaseManager.getInt(cursor, 4));
                    snapshot.setLocationY(DatabaseManager.getInt(cursor, 5));
                    snapshot.setHeight(DatabaseManager.getInt(cursor, 6));
                    snapshot.setWidth(DatabaseManager.getInt(cursor, 7));
                    snapshot.setIndex(DatabaseManager.getInt(cursor, 8));

                    result[index++] = snapshot;
                    cursor.moveToNext();
                }
            }
            else
            {
                result = new ViewSnapshot[0];
            }
        }
        catch (Throwable ex)
        {
            Logger2.logTagError(screenName, ex);
            result = null;
        }
        finally
        {
            DatabaseManager.closeCursor(cursor);
        }
        return result;
    }

    void setScreenName(String screenName)
    {
        this.screenName = screenName;
    }

    String getScreenName()
    {
        return this.screenName;
    }

    long getTime()
    {
        return time;
    }

    void setTime(long time)
    {
        this.time = time;
    }
}
