// Stand-in for AssignType (com.litesuits.orm), which no registry serves here: who gives a primary key its value.
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** the app sets the key itself */
    BY_MYSELF,
    /** SQLite numbers new rows; the new number is written back into the object */
    AUTO_INCREMENT
}
