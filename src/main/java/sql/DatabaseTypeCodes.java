/*
 * Builds SQL text for callers to run: selectByType gives a whole SELECT, and whereUniqueIdAndType
 * gives a condition without the WHERE keyword.
 */
package sql;

import android.database.DatabaseUtils;

import javax.inject.Inject;

/**
 * Clauses over the miscellaneous cache table, whose rows are told apart by a type code (0
 * vehicles, 2 wallets, 3 vehicle states, 5 drivers, 7 taltazos, 9 fuel cards) and keyed by id.
 * BaseDao.query and the update calls take whole clauses, so the id is escaped as a SQL literal.
 */
public class DatabaseTypeCodes {

    @Inject
    public DatabaseTypeCodes() {
    }

    public String selectByType(int typeId) {
        return "SELECT * FROM miscellaneous WHERE type_id = " + typeId;
    }

    public String whereUniqueIdAndType(String uniqueId, int typeId) {
        // Only the id is quoted, and typeId is an int; for example "42" and 3 give id = '42' AND
        // type_id = 3, and a null id becomes the quoted text 'null'.
        return "id = " + DatabaseUtils.sqlEscapeString(String.valueOf(uniqueId)) + " AND type_id = " + typeId;
    }
}
