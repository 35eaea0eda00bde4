/*
 * Maps a row of onlinedb.custom, keyed by venue id together with a connection provider, holding
 * per-provider share messages, a CSS string and two display flags. Equality and hashing also
 * include the fields inherited from BaseEntity.
 */
package com.ro.lib.online.entity;

import com.ro.lib.data.BaseEntity;
import com.ro.lib.online.service.social.ExternalConnectionProvider;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Entity
@Table(name = "custom", schema = "onlinedb")
@IdClass(CustomEntityPK.class)
@Data
@EqualsAndHashCode(callSuper = true)
public class CustomEntity extends BaseEntity {
	@Id
	@Column(name = "venue_id")
	private long id;
	/**
	 * The provider is stored as the enum constant's name, so renaming a constant stops existing
	 * rows from matching it.
	 */
	@Id
	@Column(name = "type")
	@Enumerated(EnumType.STRING)
	private ExternalConnectionProvider type;
	@Column(name = "facebook_msg")
	private String facebookMsg;
	@Column(name = "twitter_msg")
	private String twitterMsg;
	@Column(name = "css")
	private String css;
	@Column(name = "show_promotions")
	private boolean showPromotions;
	@Column(name = "ro_powered_by")
	private boolean showPoweredBy;
}
