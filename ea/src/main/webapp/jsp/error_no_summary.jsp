<%@ page contentType="text/html;charset=UTF-8" %><!DOCTYPE html>
<html>
<head><title>No summary</title></head>
<body>
<h1>No summary</h1>
<p>${it}</p>
<p><a href="${pageContext.request.contextPath}/">Home</a></p>
</body>
</html>
