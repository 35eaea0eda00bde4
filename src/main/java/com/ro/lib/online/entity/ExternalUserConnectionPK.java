/*
 * Composite key of provider plus provider user id, with the provider stored by enum name; Lombok's
 * equals and hashCode cover both fields, as JPA composite keys require.
 */
package com.ro.lib.online.entity;

import com.ro.lib.online.service.social.ExternalConnectionProvider;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Embeddable
@AllArgsConstructor
@NoArgsConstructor
@Data
public class ExternalUserConnectionPK implements Serializable {
	private static final long serialVersionUID = 1L;

	@Enumerated(EnumType.STRING)
	private ExternalConnectionProvider provider;
	private String providerUserId;

}
