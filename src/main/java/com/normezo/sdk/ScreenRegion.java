/*
 * Holds one screen region with position, size, a kind byte and the label of its screen, and maps
 * arrays of regions to and from SQLite rows. insertRegions writes rows one statement at a time,
 * clearRegions and removeRegions delete by label through two different statements, and loadRegions
 * rebuilds the regions for a screen name. Failures are logged: the deletes report false,
 * insertRegions simply stops, and loadRegions returns null, while a screen with no rows yields an
 * empty array.
 */
package com.normezo.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * A rectangular region of a screen as stored in the database.
 */
final class ScreenRegion
{
    private int   regionId;
    private float x;
    private float y;
    private float height;
    private float width;
    private String label;
    private byte   kind;

    /**
     * The single-argument form leaves the region id at -1 and all coordinates, sizes and the kind
     * at zero.
     */
    ScreenRegion(final String label)
    {
        this(label, -1, 0, 0, 0, 0, (byte) 0);
    }

    ScreenRegion(final String label, final int regionId, final float x, final float y, final float width,
            final float height, final byte kind)
    {
        this.regionId = regionId;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.label = label;
        this.kind = kind;
    }

    /**
     * Screen label
     */
    String getLabel()
    {
        return label;
    }

    void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * Region Id.
     */
    int getRegionId()
    {
        return regionId;
    }

    void setRegionId(int regionId)
    {
        this.regionId = regionId;
    }

    /**
     * X coordinate
     */
    float getX()
    {
        return x;
    }

    void setX(float x)
    {
        this.x = x;
    }

    /**
     * Y coordinate
     */
    float getY()
    {
        return y;
    }

    void setY(float y)
    {
        this.y = y;
    }

    /**
     * Width of the region
     */
    float getWidth()
    {
        return width;
    }

    void setWidth(float width)
    {
        this.width = width;
    }

    /**
     * Height of the region
     */
    float getHeight()
    {
        return height;
    }

    void setHeight(float height)
    {
        this.height = height;
    }

    byte getKind()
    {
        return kind;
    }

    void setKind(byte kind)
    {
        this.kind = kind;
    }

    /**
     * Inserts all given {@link ScreenRegion} instances into the database
     * @param rectangles Regions to insert
     */
    static void insertRegions(ScreenRegion[] rectangles)
    {
        SQLiteStatement statement = null;

        try
        {
            if (rectangles == null || rectangles.length == 0)
                return;

            // No transaction wraps the loop, so if one insert throws, the regions inserted before
            // it stay stored and the remaining ones are skipped.
            statement = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.INSERT_TR14);

            for (ScreenRegion rectangle : rectangles)
            {
                statement.bindLong(1, rectangle.getRegionId());
                // The float coordinates are widened to double for SQLite binding.
                statement.bindDouble(2, rectangle.getX());
                statement.bindDouble(3, rectangle.getY());
                statement.bindDouble(4, rectangle.getWidth());
                statement.bindDouble(5, rectangle.getHeight());
                statement.bindLong(6, rectangle.getKind());
                // bindString throws on a null label, which ends the loop through the catch.
                statement.bindString(7, rectangle.getLabel());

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
     * Binds the label to the delete statement and returns true unless compiling or executing
     * throws; matching zero rows still counts as success.
     */
    static boolean clearRegions(String label)
    {
        boolean result = true;
        SQLiteStatement statement = null;
        try
        {
            statement = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.DELETE_TR14);
            statement.bindString(1, label);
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
     * Same shape as clearRegions but with a different delete statement; the label is the only
     * bound argument.
     */
    static boolean removeRegions(String label)
    {
        boolean result = true;
        SQLiteStatement statement = null;
        try
        {
            statement = DatabaseManager.getInstance().getDatabase()
                    .compileStatement(SqlQueries.DELETE_TR14_BY_TR13);
            statement.bindString(1, label);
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
     * Returns all the {@link ScreenRegion}s stored for the given screen, or null on failure.
     */
    static ScreenRegion[] loadRegions(final String screenName)
    {
        Cursor cursor = null;
        ScreenRegion[] result = null;
        try
        {
            cursor = DatabaseManager.getInstance().getDatabase()
                    .rawQuery(SqlQueries.SELECT_TR14_BY_C, new String[]
                    { screenName });

            if (cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                result = new ScreenRegion[cursor.getCount()];
                int index = 0;
                while (!cursor.isAfterLast())
                {
                    // Every loaded region takes the queried screen name as its label; column 0 is
                    // not read.
                    ScreenRegion rectangle = new ScreenRegion(screenName);
                    rectangle.setLabel(screenName);
                    rectangle.setRegionId(DatabaseManager.getInt(cursor, 1));
                    rectangle.setX(DatabaseManager.getFloat(cursor, 2));
                    rectangle.setY(DatabaseManager.getFloat(cursor, 3));
                    rectangle.setHeight(DatabaseManager.getFloat(cursor, 4));
                    rectangle.setKind(DatabaseManager.getByte(cursor, 5));
                    rectangle.setWidth(DatabaseManager.getFloat(cursor, 6));

                    result[index++] = rectangle;
                    cursor.moveToNext();
                }
            }
            else
            {
                result = new ScreenRegion[0];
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
}
