/*
 * Maps the enable and disable codes "1" and "2" to constants. Any other code makes getByType
 * throw.
 */
package com.zenmelio.cashier.data.eunm;

public enum StatusSqlEnum {
    OPEN("1", "启用"),
    CLOSE("2", "禁用");

    private final String type;

    private StatusSqlEnum(String type, String name) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public static StatusSqlEnum getByType(String type) {
        for (StatusSqlEnum se : StatusSqlEnum.values()) {
            if (se.getType().equals(type)) {
                return se;
            }
        }
        // Reached for any unmatched code, including null, since equals on a stored code never
        // matches null.
        throw new IllegalArgumentException("unknown type:" + type);
    }
}
