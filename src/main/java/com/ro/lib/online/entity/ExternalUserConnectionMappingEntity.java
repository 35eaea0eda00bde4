/*
 * Maps onlinedb.external_user_connection_mapping, linking a person to an account at an external
 * provider. The key is all three of person, provider and provider user id, and a unique constraint
 * also lets each provider account appear in only one row. Two read-only many-to-one links expose
 * the UserEntity and the ExternalUserConnectionEntity that these key columns point at; the columns
 * are written only through the key fields.
 */
package com.ro.lib.online.entity;

import com.ro.lib.online.service.social.ExternalConnectionProvider;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity
@Table(name = "external_user_connection_mapping", schema = "onlinedb", uniqueConstraints = @UniqueConstraint(columnNames = {
		"provider", "provider_user_id" }))
@IdClass(ExternalUserConnectionMappingPK.class)
@Data
public class ExternalUserConnectionMappingEntity implements Serializable {
	private static final long serialVersionUID = -2647852295679582873L;
	@Id
	@Column(name = "person_id")
	private long personId;
	@Id
	@Column(name = "provider")
	@Enumerated(EnumType.STRING)
	private ExternalConnectionProvider provider;
	@Id
	@Column(name = "provider_user_id")
	private String providerUserId;
	@LazyCollection(LazyCollectionOption.TRUE)
	@Fetch(FetchMode.JOIN)
	@ManyToOne(cascade = { CascadeType.REFRESH })
	@JoinColumns({ @JoinColumn(name = "person_id", referencedColumnName = "person_id", insertable = false, updatable = false), })
	@ToString.Exclude
	@EqualsAndHashCode.Exclude
	private UserEntity user;

	@LazyCollection(LazyCollectionOption.TRUE)
	@Fetch(FetchMode.JOIN)
	@ManyToOne(cascade = { CascadeType.REFRESH })
	@JoinColumns({
			// The join uses the connection's composite key, matching this row's provider and
			// provider user id key fields.
			@JoinColumn(name = "provider", referencedColumnName = "provider", insertable = false, updatable = false),
			@JoinColumn(name = "provider_user_id", referencedColumnName = "provider_user_id", insertable = false, updatable = false), })
	private ExternalUserConnectionEntity externalUserConnection;
}
