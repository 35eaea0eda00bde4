/*
 * Holds display settings for a referrer, looked up by id: share messages for Facebook and Twitter,
 * custom CSS, and flags for showing promotions and the powered-by mark. Unlike the featured
 * entities, it is not second-level cached.
 */
package com.ro.lib.online.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Entity
@Table(name = "referrer_custom", schema = "onlinedb")
public class ReferrerCustomizationEntity implements Serializable {

    private static final long serialVersionUID = -8662688411269812663L;

    @Id
    @Column(name = "id")
    private long id;

    @Column(name = "name")
    private String name;

    @Column(name = "facebook_msg")
    private String facebookMsg;

    @Column(name = "twitter_msg")
    private String twitterMsg;

    @Column(name = "css")
    private String css;

    @Column(name = "show_promotions")
    private boolean showPromotions;

    /**
     * The field name differs from its column, ro_powered_by, so queries in JPQL use showPoweredBy.
     */
    @Column(name = "ro_powered_by")
    private boolean showPoweredBy;

}
