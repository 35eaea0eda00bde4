/*
 * Composite key class named by @IdClass on the mapping entity; its field names and types match
 * that entity's three @Id fields, and Lombok's equals and hashCode compare all three.
 */
package com.ro.lib.online.entity;

import com.ro.lib.online.service.social.ExternalConnectionProvider;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@Embeddable
public class ExternalUserConnectionMappingPK implements Serializable {
	private static final long serialVersionUID = -1353739281607469309L;
	@Enumerated(EnumType.STRING)
	private ExternalConnectionProvider provider;
	private String providerUserId;
	private long personId;

	/**
	 * The arguments run person, provider, user id, which differs from the field order.
	 */
	public ExternalUserConnectionMappingPK(long personId, ExternalConnectionProvider provider, String providerUserId) {
		this.personId = personId;
		this.provider = provider;
		this.providerUserId = providerUserId;
	}
}
