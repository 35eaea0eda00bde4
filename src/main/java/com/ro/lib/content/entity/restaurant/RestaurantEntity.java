package com.ro.lib.content.entity.restaurant;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * A restaurant (venue) that can be featured in a city.
 */
@Data
@Entity
@Table(name = "venue")
public class RestaurantEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The id is not generated, so callers set it before saving; table and column are named venue.
	 */
	@Id
	@Column(name = "venue_id")
	private long id;
}
