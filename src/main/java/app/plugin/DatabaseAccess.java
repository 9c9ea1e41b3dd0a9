/*
 * Pairs a work database with an int access kind; both fields are final, are set only by the
 * constructor and are not checked for null.
 */
package app.plugin;

import androidx.work.impl.WorkDatabase;

/**
 * The work-database role's helper: the database and the kind of access. Nothing calls it yet.
 */
public class DatabaseAccess {
    public final WorkDatabase database;
    public final int kind;

    public DatabaseAccess(WorkDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
