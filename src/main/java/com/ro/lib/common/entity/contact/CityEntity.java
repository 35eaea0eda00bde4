package com.ro.lib.common.entity.contact;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * A city that restaurants and promotions can be featured in.
 */
@Data
@Entity
@Table(name = "city")
public class CityEntity implements Serializable {
	/**
	 * The id is not generated, so callers set it before saving a city.
	 */
	private static final long serialVersionUID = 1L;
	@Id
	@Column(name = "city_id")
	private long id;
}
