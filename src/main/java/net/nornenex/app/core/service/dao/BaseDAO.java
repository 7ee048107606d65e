/*
 * Generic table access driven by the entity's annotations. The constructor reads T from the
 * subclass's generic superclass and collects its @Column fields once. Every read maps cursor rows
 * to new T instances by field type, and every write turns an entity into text ContentValues. Each
 * public method opens its own database and closes it before returning, so no connection is held
 * between calls.
 */
package net.nornenex.app.core.service.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.service.dao.annotation.Column;
import net.nornenex.app.core.service.dao.annotation.Id;
import net.nornenex.app.core.service.dao.annotation.Table;

/**
 * 通用DAO：按实体类T的注解读写它的表，每次操作打开并关闭数据库。
 * 
 * @param <T>
 *            带 @Table 的实体类
 */
public class BaseDAO<T> {

	protected SmartDBHelper dbHelper;

	private Class<T> clazz;

	private List<Field> fields;

	private Field idField;

	@SuppressWarnings("unchecked")
	public BaseDAO(SmartDBHelper dbHelper) {
		this.dbHelper = dbHelper;
		// Works only when a subclass is declared with a concrete argument, as in extends
		// BaseDAO<User>. Created directly, the generic superclass is Object's Class, and the cast
		// to ParameterizedType throws ClassCastException.
		this.clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
				.getActualTypeArguments()[0];
		this.fields = TableHelper.getColumnFields(clazz);
		// With several @Id fields the last one wins. With none, idField stays null, yet get,
		// update and delete all rely on it.
		for (Field f : fields) {
			if (f.isAnnotationPresent(Id.class)) {
				idField = f;
			}
		}
	}

	public String getTableName() {
		return clazz.getAnnotation(Table.class).name();
	}

	private String getIdColumn() {
		return idField.getAnnotation(Column.class).name();
	}

	public List<T> find() {
		// All rows, with all columns.
		return find(null, null, null, null, null, null, null);
	}

	/**
	 * 参数同 SQLiteDatabase.query
	 */
	public List<T> find(String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy, String limit) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The cursor is opened before the try; both cursor and database are closed in the finally,
		// even if mapping a row throws.
		Cursor c = db.query(getTableName(), columns, selection, selectionArgs, groupBy,
				having, orderBy, limit);
		try {
			List<T> list = new ArrayList<T>();
			while (c.moveToNext()) {
				list.add(toEntity(c));
			}
			return list;
		} finally {
			c.close();
			db.close();
		}
	}

	/**
	 * 按主键查找，没有时返回null
	 */
	public T get(Object id) {
		List<T> list = find(null, getIdColumn() + " = ?",
				new String[] { String.valueOf(id) }, null, null, null, null);
		// When several rows match, only the first is returned.
		return list.size() > 0 ? list.get(0) : null;
	}

	/**
	 * 主键为空或0时不写主键列，由数据库生成
	 * 
	 * @return 新行的rowid，失败为-1
	 */
	public long insert(T entity) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			return db.insert(getTableName(), null, toValues(entity));
		} finally {
			db.close();
		}
	}

	/**
	 * 按主键更新实体中不为null的字段
	 */
	public void update(T entity) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// The key is matched as text, e.g. an Integer id 5 gives "5", which SQLite compares
			// through the column's type affinity.
			db.update(getTableName(), toValues(entity), getIdColumn() + " = ?",
					new String[] { String.valueOf(idField.get(entity)) });
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			db.close();
		}
	}

	public void delete(Object id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete(getTableName(), getIdColumn() + " = ?", new String[] { String.valueOf(id) });
		db.close();
	}

	public void deleteAll() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete(getTableName(), null, null);
		db.close();
	}

	/**
	 * 值都以文本写入，由列的类型亲和性转换；布尔为 "true"/"false"，枚举为名称。
	 * 为null的字段不写，更新时保留原值（重新登录时只更新服务器给的用户资料）
	 */
	private ContentValues toValues(T entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field f : fields) {
				Object v = f.get(entity);
				// The key is skipped when it is null or numerically zero, e.g. a Long id of 0
				// leaves the key column out of the values.
				if (f == idField && (v == null || (v instanceof Number && ((Number) v).longValue() == 0))) {
					continue;
				}
				if (v != null) {
					values.put(f.getAnnotation(Column.class).name(),
							v instanceof Enum ? ((Enum<?>) v).name() : String.valueOf(v));
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return values;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private T toEntity(Cursor c) {
		try {
			// T needs a no-argument constructor. Any reflective failure below is wrapped in a
			// RuntimeException.
			T entity = clazz.getDeclaredConstructor().newInstance();
			for (Field f : fields) {
				int i = c.getColumnIndex(f.getAnnotation(Column.class).name());
				// A column missing from a find projection, or SQL NULL, leaves the field at its
				// constructor default.
				if (i < 0 || c.isNull(i)) {
					continue;
				}
				Class<?> t = f.getType();
				if (t == int.class || t == Integer.class) {
					f.set(entity, c.getInt(i));
				} else if (t == long.class || t == Long.class) {
					f.set(entity, c.getLong(i));
				} else if (t == short.class || t == Short.class) {
					f.set(entity, c.getShort(i));
				} else if (t == double.class || t == Double.class) {
					f.set(entity, c.getDouble(i));
				} else if (t == float.class || t == Float.class) {
					f.set(entity, c.getFloat(i));
				} else if (t == boolean.class || t == Boolean.class) {
					// Boolean.valueOf gives true only for "true" in any case, so a stored "1"
					// reads as false.
					f.set(entity, Boolean.valueOf(c.getString(i)));
				} else if (t.isEnum()) {
					// A stored name that is not a constant of the enum throws
					// IllegalArgumentException, which is wrapped below.
					f.set(entity, Enum.valueOf((Class<Enum>) t, c.getString(i)));
				} else {
					// Every other type gets the string; a field that cannot hold a String makes
					// set throw.
					f.set(entity, c.getString(i));
				}
			}
			return entity;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
