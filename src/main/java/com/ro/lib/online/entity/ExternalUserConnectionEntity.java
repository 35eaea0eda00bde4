/*
 * Maps one provider account in onlinedb.external_user_connection, identified by the provider and
 * provider user id together through the ExternalUserConnectionPK id class.
 */
package com.ro.lib.online.entity;

import com.ro.lib.online.service.social.ExternalConnectionProvider;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

import lombok.Data;

/**
 * A provider account, keyed by provider and the provider's own user id.
 */
@Entity
@Table(name = "external_user_connection", schema = "onlinedb")
@IdClass(ExternalUserConnectionPK.class)
@Data
public class ExternalUserConnectionEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Stored by enum constant name, so the column holds text such as TWITTER.
	 */
	@Id
	@Column(name = "provider")
	@Enumerated(EnumType.STRING)
	private ExternalConnectionProvider provider;
	/**
	 * UserTest and Example build these ids from System.nanoTime() so that runs don't collide on
	 * the key.
	 */
	@Id
	@Column(name = "provider_user_id")
	private String providerUserId;
}
