/*
 * Composite key pairing a user id with a restaurant id; Lombok generates the value-based equals
 * and hashCode that JPA key classes need.
 */
package com.ro.lib.online.entity;

import java.io.Serializable;

import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
@Embeddable
public class FavoriteRestaurantPK implements Serializable{

	private static final long serialVersionUID = 7146563419675177258L;
	private long userId;
	private long restaurantId;
}
