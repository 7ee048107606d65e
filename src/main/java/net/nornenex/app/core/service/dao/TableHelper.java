/*
 * Builds CREATE TABLE IF NOT EXISTS statements from entity annotations. getColumnFields supplies
 * the column fields, and BaseDAO uses the same method, so the table layout and the reads and
 * writes see one field list. getColumnType maps each field's Java type to a column type unless the
 * annotation names one.
 */
package net.nornenex.app.core.service.dao;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.service.dao.annotation.Column;
import net.nornenex.app.core.service.dao.annotation.Id;
import net.nornenex.app.core.service.dao.annotation.Table;

/**
 * 根据实体类上的 @Table/@Column/@Id 注解建表。
 */
public class TableHelper {

	/**
	 * 实体类（含父类）中带 @Column 的字段，按声明顺序
	 */
	public static List<Field> getColumnFields(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		// Subclass fields come first, since the walk starts at clazz and moves up.
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.isAnnotationPresent(Column.class)) {
					// Made accessible here so BaseDAO can read and set private fields.
					f.setAccessible(true);
					fields.add(f);
				}
			}
		}
		return fields;
	}

	/**
	 * 列类型：注解里写了就用注解的，否则按字段类型推断（布尔值存为 "true"/"false"，枚举存名称）
	 */
	private static String getColumnType(Field f) {
		String type = f.getAnnotation(Column.class).type();
		if (type != null && type.length() > 0) {
			return type;
		}
		Class<?> t = f.getType();
		if (t == int.class || t == Integer.class || t == short.class || t == Short.class) {
			return "INTEGER";
		} else if (t == long.class || t == Long.class) {
			return "BIGINT";
		} else if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
			return "DOUBLE";
		} else if (t == boolean.class || t == Boolean.class) {
			return "VARCHAR(5)";
		}
		// Enums, String and any other type become TEXT.
		return "TEXT";
	}

	public static void createTablesByClasses(SQLiteDatabase db, Class<?>[] clazzs) {
		for (Class<?> clazz : clazzs) {
			// An existing table is left as it is, even if the class has since gained columns.
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
					.append(clazz.getAnnotation(Table.class).name()).append(" (");
			List<Field> fields = getColumnFields(clazz);
			for (int i = 0; i < fields.size(); i++) {
				Field f = fields.get(i);
				sql.append(i > 0 ? ", " : "").append(f.getAnnotation(Column.class).name())
						.append(" ").append(getColumnType(f));
				if (f.isAnnotationPresent(Id.class)) {
					// E.g. @Id int id plus String name gives "CREATE TABLE IF NOT EXISTS t (id
					// INTEGER PRIMARY KEY, name TEXT)", taking column names from @Column.
					sql.append(" PRIMARY KEY");
				}
			}
			db.execSQL(sql.append(")").toString());
		}
	}
}
