package com.ro.lib.data;

import java.io.Serializable;

import javax.persistence.MappedSuperclass;

import lombok.EqualsAndHashCode;

/**
 * Common superclass of entities; holds no columns, so subclasses compare by their own fields.
 */
@MappedSuperclass
@EqualsAndHashCode
public abstract class BaseEntity implements Serializable {
	/**
	 * The only field is static, so the generated equals has no fields to compare.
	 */
	private static final long serialVersionUID = 1L;
}
