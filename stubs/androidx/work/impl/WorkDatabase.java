// Stand-in for WorkManager's work database; nothing here reads from it.
package androidx.work.impl;

public class WorkDatabase {
}
