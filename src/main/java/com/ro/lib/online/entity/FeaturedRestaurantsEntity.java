/*
 * Maps one row of onlinedb.featured_restaurants, featuring a restaurant, stored as venue_id, in a
 * city with a display position. The layout matches the featured-promotions entity: the id doubles
 * as a read-only lazy join, the city link is writable, and rows share the same read-write cache
 * region.
 */
package com.ro.lib.online.entity;

import com.ro.lib.common.entity.contact.CityEntity;
import com.ro.lib.content.entity.restaurant.RestaurantEntity;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.Data;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Data
@Entity
@Table(name = "featured_restaurants", schema = "onlinedb")
@Cacheable
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "ro_single_cache_store")
public class FeaturedRestaurantsEntity {

    /**
     * The venue id is the key and the only field that writes venue_id; the restaurant link below
     * reads the same column.
     */
    @Id
    @Column(name = "venue_id")
    private long restaurantId;

    /**
     * Read-only because venue_id is already written by the id field, so reassigning restaurant
     * leaves the stored id unchanged.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "venue_id", insertable = false, updatable = false)
    private RestaurantEntity restaurant;

    /**
     * Writable lazy link: setting city changes city_id, and one city may have many featured
     * restaurants.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "city_id")
    private CityEntity city;

    @Column(name = "view_order")
    private int view_order;

}
