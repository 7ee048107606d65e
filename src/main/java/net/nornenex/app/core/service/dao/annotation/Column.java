/*
 * Marks a field with the column name, type and lenght it maps to, kept at runtime so reflection
 * can read it.
 */
package net.nornenex.app.core.service.dao.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

	public String name();

	public String type();

	public int lenght();

}
