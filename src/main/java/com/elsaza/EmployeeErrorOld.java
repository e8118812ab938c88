package com.elsaza;

/**
 * Same keys and properties as EmployeeError, with the messages kept exactly as written here.
 */
public enum EmployeeErrorOld {
	/**
	 * In this enum, the firstName and lastName messages are the reverse of those in EmployeeError.
	 */
	ERR_FNAME_ENTER(1,"firstName", "Nom non renseign\uFFFD"),		// Nom non renseign\uFFFD
	ERR_LNAME_ENTER(2,"lastName", "Pr\uFFFDnom non renseign\uFFFD"),				// Pr\uFFFDnom non renseign\uFFFD
	ERR_CNPS_ENTER(3 , "cnps", "Num\uFFFDro CNPS non renseign\uFFFD"),					// Num\uFFFDro CNPS non renseign\uFFFD
	ERR_CNPS_INVALID(4, "cnps", "Num\uFFFDro CNPS invalide"),				// Num\uFFFDro CNPS invalide
	ERR_CNPS_OUT_OF_BOUND(5,"cnps", "Num\uFFFDro CNPS ne comporte pas 12 chiffres"),			// Num\uFFFDro CNPS ne comporte pas 12 chiffres
	ERR_DOB_ENTER(6,"dob", "Ann\uFFFDe de naissance non renseign\uFFFDe"),				// Ann\uFFFDe de naissance non renseign\uFFFDe
	ERR_DOB_INVALID(7,"dob", "Ann\uFFFDe de naissance ne comporte pas 4 chiffres"),			// Ann\uFFFDe de naissance ne comporte pas 4 chiffres
	ERR_SDATE_ENTER(8,"sdate", "Date d'embauche non renseign\uFFFD"),				// Date d'embauche non renseign\uFFFD
	ERR_SDATE_INVALID(9,"sdate", "Date d'embauche n'est pas au format jj/mm/aaaa"),		// Date d'embauche n'est pas au format jj/mm/aaaa
	ERR_SDATE_OUT_OF_BOUND(10,"sdate", "Date d'embauche est ult\uFFFDrieure \uFFFD l'ann\uFFFDe d'exercice"),			// Date d'embauche est ult\uFFFDrieure \uFFFD l'ann\uFFFDe d'exercice
	ERR_EDATE_INVALID(11,"edate", "Date de fin n'est pas au format jj/mm/aaa"),				// Date de fin n'est pas au format jj/mm/aaa
	ERR_EDATE_OUT_OF_BOUND(12,"edate", "Date de fin est ant\uFFFDrieure \uFFFD l'ann\uFFFDe d'exercice"),			// Date de fin est ant\uFFFDrieure \uFFFD l'ann\uFFFDe d'exercice
	ERR_PERIOD_ENTER(13, "period", "Duree d'activit\uFFFD non renseign\uFFFDe"),				// Dur\uFFFDe d'activit\uFFFD non rensign\uFFFDe
	ERR_PERIOD_INVALID(14, "period", "Duree d'activit\uFFFD invalide"),			// Dur\uFFFDe d'activit\uFFFD invalide
	ERR_CAT_ENTER(15, "categorie", "Mens. non renseign\uFFFD"),				// Mens non renseign\uFFFD
	ERR_CAT_INVALID(16, "categorie", "Mens. invalide"),			// Mens invalide
	ERR_SALARY_ENTER(17, "salaire", "Salaire non renseign\uFFFD"),			// Salaire non renseign\uFFFD
	ERR_SALARY_INVALID(18, "salaire", "Salaire invalide"),			// Salaire invalide
	ERR_REG_ENTER(19, "regime", "R\uFFFDgime non renseign\uFFFD"),				// R\uFFFDgime non renseign\uFFFD
	ERR_REG_INVALID(20, "regime", "R\uFFFDgime invalide");			// R\uFFFDgime invalide
	
	private int key;
	private String property;
	private String error;
	
	/**
	 * Keys are not checked for uniqueness, so a new constant must take an unused number.
	 */
	private EmployeeErrorOld(int inKey, String inProperty, String inError) {
		this.key = inKey;
		this.property = inProperty;
		this.error = inError;
	}
	public int getKey() {
		return this.key;
	}
	public String getProperty() {
		return this.property;
	}
	/**
	 * Returns the message text rather than the constant name, so string comparisons against
	 * constant names will not match.
	 */
	public String toString() {
		return this.error;
	}
	
}
