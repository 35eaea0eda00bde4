/*
 * Maps one row of onlinedb.featured_promotions, marking a promotion as featured for a city with a
 * display position. Rows are keyed by the promotion id and kept in Hibernate's read-write
 * second-level cache region, and both links to other entities load lazily.
 */
package com.ro.lib.online.entity;

import com.ro.lib.common.entity.contact.CityEntity;
import com.ro.lib.content.entity.promotion.PromotionEntity;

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
@Table(name = "featured_promotions", schema = "onlinedb")
@Cacheable
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "ro_single_cache_store")
public class FeaturedPromotionsEntity {

    /**
     * The promotion id is both the primary key and the join column, so this field is what writes
     * promotion_id on insert.
     */
    @Id
    @Column(name = "promotion_id")
    private long promotionId;

    /**
     * Marked non-insertable and non-updatable because promotion_id is already written through the
     * id field; Hibernate rejects a column mapped twice for writing. Changing this reference does
     * not change the stored id.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "promotion_id", insertable = false, updatable = false)
    private PromotionEntity promotion;

    /**
     * This link is writable, so setting city updates city_id, and many featured rows may share one
     * city.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "city_id")
    private CityEntity city;

    @Column(name = "view_order")
    private int view_order;
}
