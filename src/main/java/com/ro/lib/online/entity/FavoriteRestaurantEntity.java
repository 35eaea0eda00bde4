/*
 * Maps one row of onlinedb.favorite_restaurant, keyed by person and venue ids through
 * FavoriteRestaurantPK, so a user can hold a given venue only once.
 */
package com.ro.lib.online.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * A restaurant a user marked as favorite; set userId and restaurantId, the user relation is
 * read-only.
 */
@Entity
@Table(name = "favorite_restaurant", schema = "onlinedb")
@IdClass(FavoriteRestaurantPK.class)
@Data
public class FavoriteRestaurantEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(name = "person_id")
	private long userId;
	@Id
	@Column(name = "venue_id")
	private long restaurantId;
	/**
	 * This shares the person_id column with userId. It is kept out of toString, equals and
	 * hashCode so that printing or hashing a favourite does not walk into the user and its lists.
	 */
	@ManyToOne
	@JoinColumn(name = "person_id", insertable = false, updatable = false)
	@ToString.Exclude
	@EqualsAndHashCode.Exclude
	private UserEntity user;
}
